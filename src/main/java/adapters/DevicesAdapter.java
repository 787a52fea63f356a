/*
 * Binds a list of PairedDevice rows to device_row views for a RecyclerView. Each row shows the
 * name, the address and a state line built from two flags. A Holder looks up the three text views
 * once, so binding only sets text. The list is held by reference: its owner appends rows and then
 * calls refresh. A row tap passes that row's position to the BondToggleListener, which decides
 * what to do with it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import java.util.List;

import database.BondToggleListener;
import database.PairedDevice;

/**
 * Rows of stored or found devices: name, address, and whether each is available and paired. A
 * tap on a row asks the listener to bond or unbond it.
 */
public final class DevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.Holder> {

    /**
     * This is the caller's own list object, so rows the caller adds to it appear only after
     * refresh.
     */
    public final List<PairedDevice> devices;
    public final Context context;
    public final BondToggleListener listener;

    public DevicesAdapter(List<PairedDevice> devices, Context context, BondToggleListener listener) {
        this.devices = devices;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.device_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PairedDevice device = devices.get(position);
        holder.name.setText(device.name);
        holder.address.setText(device.address);
        // Joins both flags into one line. For example, available true and paired false gives
        // "Available, Not paired".
        holder.state.setText((device.available ? "Available" : "Not available")
                + (device.paired ? ", Paired" : ", Not paired"));
        // The position is read when the tap happens, not captured at bind time, so the listener
        // gets the row's current place.
        holder.itemView.setOnClickListener(v -> listener.toggleBond(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Redraws every row, because the adapter is never told which rows changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * PairedDevicesAdapter also uses this holder with the same layout, so the three ids must stay
     * in device_row.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView address;
        public final TextView state;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            address = view.findViewById(R.id.device_address);
            state = view.findViewById(R.id.device_state);
        }
    }
}
