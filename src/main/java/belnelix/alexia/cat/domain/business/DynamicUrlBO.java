/*
 * Reads and stores the dynamic URL through a repository obtained from
 * DynamicUrlRepository.getInstance, adding no logic of its own.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.DynamicUrlDomain;
import belnelix.alexia.cat.domain.repository.DynamicUrlRepository;

import org.jetbrains.annotations.Nullable;

public class DynamicUrlBO {

    private DynamicUrlRepository dynamicUrlRepository;

    public DynamicUrlBO(AppInterface appInterface) {
        dynamicUrlRepository = DynamicUrlRepository.getInstance(appInterface);
    }

    /**
     * Takes a cookie and returns the whole domain object, unlike the no-argument overload below,
     * which yields only a String.
     */
    @Nullable
    public DynamicUrlDomain getDynamicUrl(String cookie){
        return dynamicUrlRepository.getDynamicUrl(cookie);
    }

    /**
     * Persisting is left to the repository; this method returns nothing to confirm it.
     */
    public void saveDynamicUrlEntity(DynamicUrlDomain dynamicUrlDomain) {
        dynamicUrlRepository.saveDynamicUrlEntity(dynamicUrlDomain);
    }

    @Nullable
    public DynamicUrlDomain getDynamicUrlEntity() {
        return dynamicUrlRepository.getDynamicUrlEntity();
    }

    @Nullable
   public String getDynamicUrl(){
       return dynamicUrlRepository.getDynamicUrl();
   }

}
