/*
 * Single-method callback interface; implementers supply onLoadMore, which takes no arguments and
 * returns nothing.
 */
package mibetia.com.loanathome.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();

}
