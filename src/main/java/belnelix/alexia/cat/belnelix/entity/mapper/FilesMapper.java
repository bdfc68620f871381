/*
 * Maps a FileListDomain to a FileItemList, keeping its message and child name and image. Each
 * FileDomain becomes a FileItem whose date is stored as a string already formatted by
 * DateUtils.formatLongDate.
 */
package belnelix.alexia.cat.belnelix.entity.mapper;

import belnelix.alexia.cat.belnelix.entity.FileItem;
import belnelix.alexia.cat.belnelix.entity.FileItemList;
import belnelix.alexia.cat.belnelix.utils.DateUtils;
import belnelix.alexia.cat.domain.entity.FileDomain;
import belnelix.alexia.cat.domain.entity.FileListDomain;

import java.util.ArrayList;

public class FilesMapper {
    public FileItemList transform(FileListDomain domain) {
        FileItemList fileList = new FileItemList();
        fileList.setMensaje(domain.getMensaje());
        fileList.setChildName(domain.getChildName());
        fileList.setChildImageUrl(domain.getChildImageUrl());
        fileList.setFileList(getFileList(domain.getFicheros()));
        return fileList;
    }

    /**
     * The list must be non-null because it is iterated directly. The result holds one FileItem per
     * FileDomain, in input order.
     */
    private ArrayList<FileItem> getFileList(ArrayList<FileDomain> list) {
        ArrayList<FileItem> files = new ArrayList<>();
        for (FileDomain domain: list) {
            FileItem item = new FileItem();
            item.setTitle(domain.getTitulo());
            // Only the formatted string is kept, so the raw date value is not available on
            // FileItem afterwards.
            item.setStringDate(DateUtils.formatLongDate(domain.getFecha()));
            item.setUrl(domain.getUrl());
            item.setTypeFile(domain.getTipoFichero());
            files.add(item);
        }
        return files;
    }
}
