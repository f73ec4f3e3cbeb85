package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.overlay.OverlayState
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel

/**
 * Rows of an app list: the app's icon (decoded from its Base64 text), its name and an on/off
 * control that shows isOn. A tap on the row or the control goes to onTap with the row's position;
 * the listener changes the model and refreshes the list.
 */
abstract class AppListAdapter(
    private val context: Context,
    private val list: List<AddAppModel>,
    private val rowLayout: Int,
    private val controlId: Int
) : RecyclerView.Adapter<AppListAdapter.ViewHolder>() {

    abstract fun isOn(model: AddAppModel): Boolean

    abstract fun onTap(position: Int)

    class ViewHolder(view: View, controlId: Int) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivAppIcon)
        val name: TextView = view.findViewById(R.id.tvAppName)
        val control: CompoundButton = view.findViewById(controlId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false), controlId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.icon.setImageBitmap(OverlayState.decodeBase64Bitmap(model.base64EncodedIcon))
        holder.name.text = model.name
        holder.control.isChecked = isOn(model)
        holder.itemView.setOnClickListener { onTap(holder.adapterPosition) }
        holder.control.setOnClickListener { onTap(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size
}
