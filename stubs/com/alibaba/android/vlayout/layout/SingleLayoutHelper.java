package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/** Stand-in for vlayout (see com.alibaba.android.vlayout.DelegateAdapter): a section of one full-width row. */
public class SingleLayoutHelper extends LayoutHelper {
}
