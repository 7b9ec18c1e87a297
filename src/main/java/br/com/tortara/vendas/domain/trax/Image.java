/*
 * Immutable image reference holding a uid and a timestamp string; only toString reads them, using
 * snake_case labels.
 */
package br.com.tortara.vendas.domain.trax;

public final class Image {
	
	private final String imageUid;
	
	private final String timestamp;

	public Image(String imageUid, String timestamp) {
		this.imageUid = imageUid;
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "Image [image_uid=" + imageUid + ", timestamp=" + timestamp + "]";
	}

}
