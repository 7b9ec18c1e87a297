/*
 * Blocking HTTP GET helpers built on URLConnection. One sends a request and ignores the body, one
 * copies the body into a file, and one returns the body as text. Exceptions reach the caller,
 * which logs their messages.
 */
package br.com.tortara.mobconnector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class RemoteFetch {
	
	public static void runVoid(String path) throws Exception {
		URL url = new URL(path);
        URLConnection urlConn = url.openConnection();
        urlConn.connect();
        // Reading a header makes the connection send the request and read the response headers,
        // which connect alone does not do; the body is never read.
        urlConn.getContentEncoding();
	}
	
	public static void run(String path, File file) throws Exception {
		URL url = new URL(path);
        URLConnection urlConn = url.openConnection();
        urlConn.connect();

        InputStream in = urlConn.getInputStream();

        saveInFile(in, file);
	}
	
	public static String runForStatus(String path) throws Exception {
		URL url = new URL(path);
        URLConnection urlConn = url.openConnection();
        urlConn.connect();
        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
        StringBuilder builder = new StringBuilder();
        // readLine strips line endings and each line gets '\n' added back, so a body of "ok\r\n"
        // returns "ok\n".
        while ((line = reader.readLine()) != null && line != "\n") {
			builder.append(line + "\n");
        }
        reader.close();

		return builder.toString();
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, overwriting the file. IOExceptions are
	 * rethrown wrapped in RuntimeException, and a partly written file can remain.
	 */
	private static void saveInFile(InputStream in, File file) {
		FileOutputStream out = null;
		try {
			try {
				out = new FileOutputStream(file);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			
			byte[] buff = new byte[1024];
			int read;
			
			while ((read = in.read(buff)) != -1) {
			    out.write(buff, 0, read);
				out.flush();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {}
			
		}
	}
	
}
