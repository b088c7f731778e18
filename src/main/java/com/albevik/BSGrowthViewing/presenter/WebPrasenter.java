/*
 * Binds ClassPlainView to the base presenter and adds no behavior of its own.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.ClassPlainView;

public class WebPrasenter extends BasePresenter<ClassPlainView> {

}
