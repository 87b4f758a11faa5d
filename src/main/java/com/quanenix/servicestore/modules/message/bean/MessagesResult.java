package com.quanenix.servicestore.modules.message.bean;

import com.quanenix.servicestore.data.SearchResultDTO;

/**
 * This class contains the search result of Messages.
 */
public class MessagesResult extends SearchResultDTO<Message> {

}
