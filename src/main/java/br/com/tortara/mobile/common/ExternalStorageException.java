/*
 * Unchecked exception raised when external storage is unavailable, so callers need not declare it.
 */
package br.com.tortara.mobile.common;

public class ExternalStorageException extends RuntimeException {

	public ExternalStorageException(String msg) {
		super(msg);
	}
	
	public ExternalStorageException(String msg, Exception ex) {
		super(msg, ex);
	}

}
