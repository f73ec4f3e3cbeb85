/*
 * Binds the add-app screen's rows through AppListAdapter: each row's checkbox shows
 * isSwitchChecked, and a tap on the row or on its checkbox passes the row's position to the
 * Listener, which changes the model.
 */
package adapters

import android.content.Context
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel

/**
 * Rows of the add-app screen, with a checkbox for isSwitchChecked.
 */
class AddAppAdapter(context: Context, list: List<AddAppModel>, private val listener: Listener) :
    AppListAdapter(context, list, R.layout.app_list_layout, R.id.appCheckBox) {

    interface Listener {
        fun toggleAppSelection(position: Int)
    }

    override fun isOn(model: AddAppModel) = model.isSwitchChecked

    override fun onTap(position: Int) = listener.toggleAppSelection(position)
}
