/*
 * View type constants for fetching, header, loading, footer and empty rows, plus a header count
 * and a per-position type lookup.
 */
package com.nio.pe.niopower.community.im;

public interface IRecyclerView {

  int FETCHING_VIEW = 0x1000;

  int HEADER_VIEW = 0x1001;

  int LOADING_VIEW = 0x1002;

  int FOOTER_VIEW = 0x1003;

  int EMPTY_VIEW = 0x1004;

  int getHeaderLayoutCount();

  int getItemViewType(int position);
}
