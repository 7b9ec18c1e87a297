/*
 * Resolves paths under the device's external storage root, refusing with an unchecked
 * ExternalStorageException when the storage is neither mounted nor mounted read-only.
 */
package br.com.tortara.mobile.common;

import android.os.Environment;

import java.io.File;

public class ExternalStorage {
	public boolean isReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state)
		        || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}
	
	public File getExternalStorageDirectory() {
		// Read-only media passes this check, so callers that write can still fail later at the
		// file level.
		if (!this.isReadable()) { throw new ExternalStorageException("SDCard Indispon\u00c3\u00advel!");  }
		return Environment.getExternalStorageDirectory();
	}

	public File openFile(String filePath) {
		return new File(this.getExternalStorageDirectory(),filePath);
	}
}
