/*
 * Holds one multipart upload item: a body given as either a byte array or an InputStream, plus the
 * file name, form field name and content type. Each constructor sets only one body source and
 * leaves the other null, so a reader has to check which one is present.
 */
package com.lanveria.php;

import java.io.InputStream;

public class UploadPart {
	
	/**
	 * Both constructors assign contentType, so their argument, even null, replaces this default.
	 */
	private String contentType = "application/octet-stream";
	private String fileName;// 文件名
	private String fieldName;// 表单域的名称
	
	private byte[] data;
	private InputStream inputStream;
	
	public UploadPart( InputStream is, String fileName, String fieldName, String contentType ) {
		this.inputStream = is;
		this.fileName = fileName;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
	
	public UploadPart( byte[] data, String fileName, String fieldName, String contentType ) {
		this.data = data;
		this.fileName = fileName;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	
	public void setFileName( String fileName ) {
		this.fileName = fileName;
	}
	
	public void setFieldName( String fieldName ) {
		this.fieldName = fieldName;
	}
	
	
	public String getContentType() {
		return contentType;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public InputStream getInputStream() {
		return inputStream;
	}
	
	public void setContentType( String contentType ) {
		this.contentType = contentType;
	}
	
	public void setData( byte[] data ) {
		this.data = data;
	}
	
	public void setInputStream( InputStream inputStream ) {
		this.inputStream = inputStream;
	}
}
