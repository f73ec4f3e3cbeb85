package ua

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.overlay.OverlayState
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel

/**
 * Rows of the dashboard's app list: icon, name and a switch for isViewVisible, whether the overlay
 * shows over that app. A tap on the row or the switch goes to the listener.
 */
class AddAppAdapter(
    private val context: Context,
    private val list: List<AddAppModel>,
    private val listener: OnAppClickListener
) : RecyclerView.Adapter<AddAppAdapter.ViewHolder>() {

    interface OnAppClickListener {
        fun onAppItemClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_app_image)
        val name: TextView = view.findViewById(R.id.tv_app_name)
        val switch: Switch = view.findViewById(R.id.appSwitch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.icon.setImageBitmap(OverlayState.decodeBase64Bitmap(model.base64EncodedIcon))
        holder.name.text = model.name
        holder.switch.isChecked = model.isViewVisible
        holder.itemView.setOnClickListener { listener.onAppItemClick(holder.adapterPosition) }
        holder.switch.setOnClickListener { listener.onAppItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
