/*
 * Holds the fields of an uploaded file; FreshEditActivity reads only imageUrl.
 */
package com.pritavio.nhseller.dto;

public class FileDto {

    public Long id;
    public String filePath;
    public String imageUrl;

}
