/*
 * Holds one downloadable file entry, made of a title, a date kept as text, a URL and a file kind,
 * all set through plain setters with no checks.
 */
package belnelix.alexia.cat.belnelix.entity;

public class FileItem {

    /**
     * Kinds for typeFile. setTypeFile does not enforce them, so 0, the default, means no kind was
     * set.
     */
    public static final int BULLETIN = 1;
    public static final int RECEIPT = 2;
    public static final int BILL = 3;


    private String title;
    private String stringDate;
    private String url;
    private int typeFile;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStringDate(String stringDate) {
        this.stringDate = stringDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTypeFile(int typeFile) {
        this.typeFile = typeFile;
    }

    public String getTitle() {
        return title;
    }

    public String getStringDate() {
        return stringDate;
    }

    public String getUrl() {
        return url;
    }

    public int getTypeFile() {
        return typeFile;
    }


}
