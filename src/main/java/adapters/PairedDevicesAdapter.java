/*
 * Shows DeviceItem rows in the shared device_row layout, reusing DevicesAdapter.Holder. A fixed
 * hint replaces the state line. A tap passes the row's current position to
 * DeviceActionHandler.unpair, which acts on the same index in its activity's lists.
 */
package adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

import java.util.ArrayList;

import helpers.DeviceActionHandler;
import model.DeviceItem;

/**
 * Rows of the devices bonded to this phone. A tap hands the row's position to the handler.
 */
public final class PairedDevicesAdapter extends RecyclerView.Adapter<DevicesAdapter.Holder> {

    /**
     * Held by reference. The rows shown and their count come from this list alone, so the devices
     * field below plays no part in binding.
     */
    public final ArrayList<DeviceItem> deviceInfos;
    public final Context context;
    public final DeviceActionHandler handler;
    /**
     * The bonded devices, index-aligned with deviceInfos.
     */
    public ArrayList<BluetoothDevice> devices = new ArrayList<>();

    public PairedDevicesAdapter(ArrayList<DeviceItem> deviceInfos, Context context, DeviceActionHandler handler) {
        this.deviceInfos = deviceInfos;
        this.context = context;
        this.handler = handler;
    }

    @NonNull
    @Override
    public DevicesAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DevicesAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.device_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DevicesAdapter.Holder holder, int position) {
        DeviceItem item = deviceInfos.get(position);
        holder.name.setText(item.name);
        holder.address.setText(item.address);
        // Every row shows the same hint, because DeviceItem carries no state to display.
        holder.state.setText("Tap to unpair");
        holder.itemView.setOnClickListener(v -> handler.unpair(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return deviceInfos.size();
    }
}
