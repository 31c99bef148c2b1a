package com.library.dto;

import java.io.Serializable;

/**
 * The data type of calls whose answer carries nothing.
 */
public class EmptyDto implements Serializable {
}
