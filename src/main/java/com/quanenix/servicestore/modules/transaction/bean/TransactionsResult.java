/*
 * Specializes SearchResultDTO to Transaction entries, adding no members of its own.
 */
package com.quanenix.servicestore.modules.transaction.bean;

import com.quanenix.servicestore.data.SearchResultDTO;

public class TransactionsResult extends SearchResultDTO<Transaction>
{
}
