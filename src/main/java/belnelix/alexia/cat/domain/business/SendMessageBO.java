package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.AppInterface;
import belnelix.alexia.cat.domain.entity.BasePostResponseDomain;
import belnelix.alexia.cat.domain.repository.SendMessageRepository;

/**
 * Each instance builds its own SendMessageRepository; url and message are passed through unchanged.
 */
public class SendMessageBO {

    private SendMessageRepository sendMessageRepository;

    public SendMessageBO(AppInterface ai) {

        sendMessageRepository = new SendMessageRepository(ai);
    }

    public BasePostResponseDomain postMessage(String url, String message){

        return sendMessageRepository.postMessage(url, message);
    }
}
