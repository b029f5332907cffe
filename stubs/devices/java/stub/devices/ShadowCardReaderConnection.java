// Stand-in for the USB link to the card reader: a Robolectric shadow of UsbDeviceConnection that carries reports to UsbCardReader.
package stub.devices;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A report sent OUT is answered by the attached UsbCardReader; the next IN transfer reads that
 * answer (64 zero bytes if nothing is waiting). Enable with
 * {@code @Config(shadows = ShadowCardReaderConnection.class)}.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowCardReaderConnection {
    /** Connections with a claimed interface that are not closed yet. */
    static int held;
    private byte[] pending;
    private boolean claimed;

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        if (!claimed) held++;
        claimed = true;
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected void close() {
        if (claimed) held--;
        claimed = false;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            byte[] command = new byte[64];
            System.arraycopy(buffer, offset, command, 0, Math.min(length, 64));
            pending = UsbCardReader.current.answer(command);
            return length;
        }
        byte[] reply = pending != null ? pending : new byte[64];
        pending = null;
        int n = Math.min(length, reply.length);
        System.arraycopy(reply, 0, buffer, offset, n);
        return n;
    }
}
