/*
 * Fixes the element type of SearchResultDTO to Person in a concrete class.
 */
package com.quanenix.servicestore.modules.panel.bean;

import com.quanenix.servicestore.data.SearchResultDTO;

public class PeopleResult extends SearchResultDTO<Person>  {
}
