// Stand-in for ZBar's SymbolSet (com.yanzhenjie.zbar): the codes found by one scan.
package com.yanzhenjie.zbar;

import java.util.ArrayList;

public class SymbolSet extends ArrayList<Symbol> {
}
