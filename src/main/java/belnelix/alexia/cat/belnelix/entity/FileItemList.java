/*
 * Groups a message and a child's name and image URL with a list of FileItem entries, and lets
 * callers read entries by position straight from that list.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.ArrayList;

public class FileItemList {
    private String mensaje;
    private String childName;
    private String childImageUrl;
    private ArrayList<FileItem> fileList;

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setChildImageUrl(String childImageUrl) {
        this.childImageUrl = childImageUrl;
    }

    public void setFileList(ArrayList<FileItem> fileList) {
        this.fileList = fileList;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildImageUrl() {
        return childImageUrl;
    }

    public ArrayList<FileItem> getFileList() {
        return fileList;
    }

    /**
     * Both this and size() read fileList directly, so setFileList must first be called with a
     * non-null list or they throw NullPointerException. Position must be in 0 to size()-1.
     */
    public FileItem getFile(int position) {
        return fileList.get(position);
    }

    public int size() {
        return this.fileList.size();
    }

}
