/*
 * Gets a message's detail for a cookie through a MessageDetailRepository that is made once from
 * the supplied AppInterface; the result is passed back untouched.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.MessageDetailDomain;
import belnelix.alexia.cat.domain.repository.MessageDetailRepository;

public class MessageDetailBO {

    private final MessageDetailRepository messageDetailRepository;

    public MessageDetailBO(AppInterface appInterface) {
        messageDetailRepository = new MessageDetailRepository(appInterface);
    }

    public MessageDetailDomain getMessageDetail(String cookie) {
        return messageDetailRepository.getMessageDetail(cookie);
    }
}
