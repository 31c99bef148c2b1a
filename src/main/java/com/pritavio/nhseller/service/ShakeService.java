package com.pritavio.nhseller.service;

import cn.jpush.android.service.JCommonService;

/**
 * @Package: com.pritavio.nhseller.service
 * @ClassName: ShakeService
 * @Description: 服务
 */
public class ShakeService extends JCommonService {

}
