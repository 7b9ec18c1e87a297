/*
 * Immutable scene with a uid, a type code, an integer time-zone offset and a list of images.
 */
package br.com.tortara.vendas.domain.trax;

import java.util.ArrayList;
import java.util.List;

public final class Scene {
	
	private final String sceneUid;
	
	private final String sceneTypeCode;
	
	private final int localTzOffset;
	
	private final List<Image> images;

	public Scene(String sceneUid, String sceneTypeCode, int localTzOffset, Image image) {
		this.sceneUid = sceneUid;
		this.sceneTypeCode = sceneTypeCode;
		this.localTzOffset = localTzOffset;
		// Capacity 1 fits the single image the constructor receives; the list has no getter, so it
		// keeps that one entry.
		this.images = new ArrayList<>(1);
		this.images.add(image);
	}

	@Override
	public String toString() {
		return "Scene [scene_uid=" + sceneUid + ", scene_type_code=" + sceneTypeCode + ", local_tz_offset="
				+ localTzOffset + ", images=" + images + "]";
	}

}
