/*
 * Records a download of a file id for a cookie via a SetDownloadRepository; postDownload maps onto
 * the repository's setDownload and returns its post response unchanged.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.repository.SetDownloadRepository;

public class DownloadBO {
    private final SetDownloadRepository repository;

    public DownloadBO(AppInterface appInterface) {
        repository = new SetDownloadRepository(appInterface);
    }

    public BasePostResponseDomain postDownload(String cookie, String fileId){
        return repository.setDownload(cookie, fileId);
    }
}
