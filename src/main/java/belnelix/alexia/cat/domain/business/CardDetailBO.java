/*
 * Fetches card details for a cookie by forwarding it to a CardDetailRepository that the
 * constructor creates, and returns that result unchanged.
 */
package belnelix.alexia.cat.domain.business;

import belnelix.alexia.cat.domain.entity.CardDetailDomain;
import belnelix.alexia.cat.domain.repository.CardDetailRepository;

public class CardDetailBO {

    private CardDetailRepository cardDetailRepository;

    public CardDetailBO(){
        cardDetailRepository = new CardDetailRepository();
    }

    public CardDetailDomain getDetail(String cookie){
        return cardDetailRepository.getDetail(cookie);
    }
}
