package mibetia.com.loanathome.model.Result.ExistingCustSearch;

import mibetia.com.loanathome.model.Result.CustomerInformation.CustomerInfoResultSet;

/**
 * One customer found by the existing customer search. The row has the keys and members of a
 * customer information row.
 */
public class ExistingCustSearchResultSet extends CustomerInfoResultSet {
}
