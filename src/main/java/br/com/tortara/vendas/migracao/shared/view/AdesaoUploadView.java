package br.com.tortara.vendas.migracao.shared.view;

/**
 * View that can obtain a camera photo, with request codes for camera and permission.
 */
public interface AdesaoUploadView extends BaseView {
    int CAMERA_REQUEST = 1524;
    int CAMERA_PERMISSION = 1256;

    void obterFotoCamera();
}
