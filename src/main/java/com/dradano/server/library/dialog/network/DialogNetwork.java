/*
 * Dialog for choosing the server's listen address and port. onCreateView turns the network
 * interfaces into spinner values, preselects the one matching the stored address, and fills a port
 * field from the stored port with a range validator. Both fields go into the layout's form. Save
 * writes both values to preferences and closes the dialog, but only if the form validates.
 */
package com.dradano.server.library.dialog.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dradano.server.library.R;
import com.dradano.server.library.application.LibraryApplicationComponent;
import com.dradano.server.library.dialog.DialogView;
import com.dradano.server.library.form.Form;
import com.dradano.server.library.form.fields.Field;
import com.dradano.server.library.form.fields.FieldValue;
import com.dradano.server.library.form.fields.Fields;
import com.dradano.server.library.form.fields.FormFieldEditTextString;
import com.dradano.server.library.form.fields.FormFieldSpinner;
import com.dradano.server.library.model.NetworkInterface;
import com.dradano.server.library.model.manager.Network;
import com.dradano.server.library.server.ServerControlForeground;
import com.dradano.server.library.server.ServerControlNetwork;
import com.dradano.server.library.server.ServerPreferences;

import java.util.List;

import javax.inject.Inject;

public class DialogNetwork extends DialogView {

    @Inject public ServerControlNetwork serverControlNetwork;
    @Inject public ServerControlForeground serverControlForeground;
    @Inject public ServerPreferences serverPreferences;
    @Inject public Network network;

    @Override
    protected void inject(LibraryApplicationComponent component) {
        component.inject(this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(getString(R.string.server_network));
        final View layout = inflater.inflate(R.layout.dialog_network, container, false);

        // The spinner's value ids are the positions in the list of interfaces.
        final List<NetworkInterface> interfaces = network.getInterfaces();
        final FieldValue[] values = new FieldValue[interfaces.size()];
        // Stays null if no interface has the stored address, for example after the network has
        // changed; setValue then receives null.
        FieldValue selected = null;
        for (int i = 0; i < values.length; i++) {
            final NetworkInterface networkInterface = interfaces.get(i);
            values[i] = new FieldValue(i, R.string.server_address_value,
                    new String[] {networkInterface.address, networkInterface.name});
            // If two interfaces share the stored address, the later one is preselected, because
            // the loop keeps overwriting selected.
            if (networkInterface.address.equals(serverPreferences.getAddress())) {
                selected = values[i];
            }
        }
        final FormFieldSpinner<FieldValue> address =
                new FormFieldSpinner<>(requireContext(), (Field) Fields.NETWORK_ADDRESS, values).setValue(selected);
        final FormFieldEditTextString port = new FormFieldEditTextString(requireContext(), (Field) Fields.NETWORK_PORT)
                .setValue(String.valueOf(serverPreferences.getPort()))
                .addValidators(DialogNetwork::getPortError);
        final Form form = layout.findViewById(R.id.form);
        form.add(address, port);

        layout.findViewById(R.id.button_save).setOnClickListener(view -> {
            // Nothing is written unless the form validates. A port that passed getPortError then
            // parses here without error.
            if (form.validate()) {
                // The spinner's selected id indexes into interfaces, the list captured when the
                // view was built, so changes to the interfaces made since then are not seen.
                serverPreferences.preferences.set(Fields.NETWORK_ADDRESS, interfaces.get(address.getValue().id).address);
                serverPreferences.preferences.set(Fields.NETWORK_PORT, Integer.parseInt(port.getValue()));
                // Dismisses only after a successful save; an invalid form keeps the dialog open
                // with its values.
                dismiss();
            }
        });
        return layout;
    }

    // Ports below 1024 need root, which the app has not.
    private static String getPortError(Context context, Object value) {
        // Empty text, non-numeric text and numbers beyond the int range all throw
        // NumberFormatException and fall through to the error.
        try {
            final int port = Integer.parseInt(value.toString());
            // Both bounds are inclusive: 1024 and 65535 pass, while 1023 and 65536 fail.
            if (port >= 1024 && port <= 65535) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // Reached both for an out-of-range number and for unparsable text, so both show the same
        // message.
        return context.getString(R.string.server_port_invalid);
    }
}
