/*
 * Holds a title and a message in public fields so they travel as one value to be shown.
 */
package br.com.tortara.vendas.migracao.view.model_view;

public class MessageModelView {

    public String title;
    public String message;

    public MessageModelView(String title,
                            String message){

        this.title = title;
        this.message = message;
    }
}
