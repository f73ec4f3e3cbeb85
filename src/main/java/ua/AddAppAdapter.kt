package ua

import adapters.AppListAdapter
import android.content.Context
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel

/**
 * Rows of the dashboard's app list, with a switch for isViewVisible: whether the overlay shows over
 * that app.
 */
class AddAppAdapter(context: Context, list: List<AddAppModel>, private val listener: OnAppClickListener) :
    AppListAdapter(context, list, R.layout.item_list_layout, R.id.appSwitch) {

    interface OnAppClickListener {
        fun onAppItemClick(position: Int)
    }

    override fun isOn(model: AddAppModel) = model.isViewVisible

    override fun onTap(position: Int) = listener.onAppItemClick(position)
}
