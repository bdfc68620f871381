/*
 * Gets the file list for a cookie by delegating to a FilesRepository that the constructor creates,
 * returning it unchanged.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.FileListDomain;
import belnelix.alexia.cat.domain.repository.FilesRepository;

public class FilesBO {
    private FilesRepository filesRepository;

    public FilesBO() {
        filesRepository = new FilesRepository();
    }

    public FileListDomain getFiles(String cookie){
        return filesRepository.getFiles(cookie);
    }
}
