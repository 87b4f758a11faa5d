/*
 * Fixes SearchResultDTO to ServiceRating, giving rating search results one concrete class.
 */
package com.quanenix.servicestore.modules.service.bean;

import com.quanenix.servicestore.data.SearchResultDTO;

public class ServiceRatingResult extends SearchResultDTO<ServiceRating> {
}
