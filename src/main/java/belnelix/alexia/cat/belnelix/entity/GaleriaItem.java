/*
 * A write-only holder of a gallery picture's URL and title, set through its two setters.
 */
package belnelix.alexia.cat.belnelix.entity;

/**
 * One picture of a gallery event on the wall.
 */
public class GaleriaItem {

    private String url;
    private String titulo;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
