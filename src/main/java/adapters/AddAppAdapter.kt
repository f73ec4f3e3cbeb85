package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.overlay.OverlayState
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel

/**
 * Rows of the add-app screen: icon, name and a checkbox for isSwitchChecked. A tap on the row or
 * the checkbox goes to the listener, which changes the model and refreshes the list.
 */
class AddAppAdapter(
    private val context: Context,
    private val list: List<AddAppModel>,
    private val listener: Listener
) : RecyclerView.Adapter<AddAppAdapter.ViewHolder>() {

    interface Listener {
        fun toggleAppSelection(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivAppIcon)
        val name: TextView = view.findViewById(R.id.tvAppName)
        val checkBox: CheckBox = view.findViewById(R.id.appCheckBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.app_list_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.icon.setImageBitmap(OverlayState.decodeBase64Bitmap(model.base64EncodedIcon))
        holder.name.text = model.name
        holder.checkBox.isChecked = model.isSwitchChecked
        holder.itemView.setOnClickListener { listener.toggleAppSelection(holder.adapterPosition) }
        holder.checkBox.setOnClickListener { listener.toggleAppSelection(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
