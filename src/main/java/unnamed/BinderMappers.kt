/*
 * Thirteen named mappers share one behaviour: both getDataBinder overloads return null for any
 * layout, so a merged lookup moves on to the other mappers for a binding.
 */
package unnamed

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Mapper of a library module whose layouts this app doesn't hold: it maps no layout.
 */
open class EmptyModuleBinderMapper : DataBinderMapper() {
    /**
     * Null is the answer for every layoutId, whether one view or several root views are given.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = null

    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
}

/**
 * Only the class names differ; each is a separate type with the same empty behaviour.
 */
class BinderMapperOne : EmptyModuleBinderMapper()
class BinderMapperTwo : EmptyModuleBinderMapper()
class BinderMapperThree : EmptyModuleBinderMapper()
class BinderMapperFour : EmptyModuleBinderMapper()
class BinderMapperFive : EmptyModuleBinderMapper()
class BinderMapperSix : EmptyModuleBinderMapper()
class BinderMapperSeven : EmptyModuleBinderMapper()
class BinderMapperEight : EmptyModuleBinderMapper()
class BinderMapperNine : EmptyModuleBinderMapper()
class BinderMapperTen : EmptyModuleBinderMapper()
class BinderMapperEleven : EmptyModuleBinderMapper()
class BinderMapperTwelve : EmptyModuleBinderMapper()
class BinderMapperThirteen : EmptyModuleBinderMapper()
