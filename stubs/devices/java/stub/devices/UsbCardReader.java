// Stand-in for the low-frequency USB card reader (CardData's protocol): attached to Robolectric's UsbManager.
package stub.devices;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * One reader with interface 0: endpoint 0 IN, endpoint 1 OUT, 64-byte reports. Each report sent is
 * answered with the next report read (ShadowCardReaderConnection carries them): read card
 * 02 0A 08 and beep 02 08 0A. Replies are length, data, XOR of all earlier bytes. Tests need
 * {@code @Config(shadows = ShadowCardReaderConnection.class)}.
 */
public class UsbCardReader {
    static UsbCardReader current;

    private final UsbDevice device;
    private byte[] card; // 24 bytes as the reader reports them, null = no card
    private int beeps;
    private boolean noisy; // read replies arrive with a corrupted checksum

    private UsbCardReader(UsbDevice device) {
        this.device = device;
    }

    /** Plugs the reader in; permitted = the user has let the app use it. */
    public static UsbCardReader attach(boolean permitted) {
        UsbEndpoint in = new UsbEndpoint(0x81, 3, 64, 1);
        UsbEndpoint out = new UsbEndpoint(0x01, 3, 64, 1);
        UsbInterface intf = new UsbInterface(0, 0, "reader", 3, 0, 0);
        intf.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration config = new UsbConfiguration(1, "reader", 0x80, 50);
        config.setInterfaces(new Parcelable[]{intf});
        IUsbSerialReader serial = new IUsbSerialReader() {
            public String getSerial(String packageName) {
                return "0001";
            }

            public IBinder asBinder() {
                return null;
            }
        };
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0, 0, 0, 0, 0, "stand-in", "card reader",
                "1.0", new UsbConfiguration[]{config}, "0001", false, false, false, false, false).build(serial);
        Shadows.shadowOf(usbManager()).addOrUpdateUsbDevice(device, permitted);
        current = new UsbCardReader(device);
        ShadowCardReaderConnection.held = 0;
        return current;
    }

    /** Connections the app has opened to the reader and not closed. */
    public int openConnections() {
        return ShadowCardReaderConnection.held;
    }

    public void detach() {
        Shadows.shadowOf(usbManager()).removeUsbDevice(device);
    }

    /**
     * A guest card of the hotel whose 4-byte key encrypts it: type 0, card number 1, room bits in
     * bytes 3-4 (building 4 bits, floor 5 and room 7, or 6 and 6 on an elevator-control system),
     * 2025-01-01 12:00 to 2025-01-02 12:00.
     */
    public void layGuestCard(byte[] hotelKey, boolean lift, int building, int floor, int room) {
        byte[] plain = new byte[24];
        plain[1] = 1;
        int bits = lift ? (building << 12) | (floor << 6) | room : (building << 12) | (floor << 7) | room;
        plain[3] = (byte) (bits >> 8);
        plain[4] = (byte) bits;
        System.arraycopy(new byte[]{0x25, 0x01, 0x01, 0x12, 0x00, 0x25, 0x01, 0x02, 0x12, 0x00}, 0, plain, 6, 10);
        for (int i = 0; i < 16; i++) { // bytes 0-3 and 12-15 XOR the key, 4-11 XOR the inverted key
            plain[i] ^= (i < 4 || i >= 12) ? hotelKey[i % 4] : ~hotelKey[i % 4];
        }
        card = plain;
    }

    /** The hotel's authorisation card: status 2F, key bytes 0-1 inverted, 2-3 as they are. */
    public void layAuthCard(byte[] hotelKey) {
        card = new byte[24];
        card[0] = 0x2F;
        card[2] = (byte) ~hotelKey[0];
        card[3] = (byte) ~hotelKey[1];
        card[4] = hotelKey[2];
        card[5] = hotelKey[3];
    }

    public void takeCard() {
        card = null;
    }

    /** Noise on the line: from now on each read reply arrives with its checksum byte corrupted. */
    public void garble() {
        noisy = true;
    }

    public int beeps() {
        return beeps;
    }

    /** The reply report to one command report. */
    byte[] answer(byte[] command) {
        byte[] reply = new byte[64];
        if (command[0] == 0x02 && command[1] == 0x08 && command[2] == 0x0A) {
            beeps++;
            fill(reply, new byte[]{0x02, 0x08, 0x01});
        } else if (command[0] == 0x02 && command[1] == 0x0A && command[2] == 0x08 && card != null) {
            byte[] data = new byte[26];
            data[0] = 0x1A;
            data[1] = 0x0A;
            System.arraycopy(card, 0, data, 2, 24);
            fill(reply, data);
        } else {
            fill(reply, new byte[]{0x02, 0x03}); // read error: no card
        }
        if (noisy && command[1] == 0x0A) {
            reply[reply[0]] ^= 0x01;
        }
        return reply;
    }

    private static void fill(byte[] reply, byte[] data) {
        byte xor = 0;
        for (int i = 0; i < data.length; i++) {
            reply[i] = data[i];
            xor ^= data[i];
        }
        reply[data.length] = xor;
    }

    private static UsbManager usbManager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }
}
