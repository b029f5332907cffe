// Stand-in for a MIFARE Classic 1K card held to the phone's NFC chip: 16 sectors, each opened by its key A.
package stub.devices;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * A card whose sectors start with the transport key FFFFFFFFFFFF and zero data. The app's own
 * MifareClassic code reads it: the Tag's service answers MIFARE authenticate with key A (0x60;
 * key B is refused) and read (0x30) of the authenticated sector. holdToScreen delivers it the way the system does
 * through foreground dispatch. Tests need {@code @Config(shadows = ShadowRealTagTechnology.class)}
 * and phoneHasNfc().
 */
public class NfcCard implements InvocationHandler {
    private static final int NFC_A = 1, MIFARE_CLASSIC = 8;

    private final byte[] uid;
    private final byte[][] keyA = new byte[16][];
    private final byte[][] blocks = new byte[64][];
    private int openSector = -1;

    public NfcCard(byte[] uid) {
        this.uid = uid.clone();
        for (int s = 0; s < 16; s++) {
            keyA[s] = MifareClassic.KEY_DEFAULT.clone();
        }
        for (int b = 0; b < 64; b++) {
            blocks[b] = new byte[16];
            if (b % 4 == 3) { // sector trailer: key A reads as zeros, transport access bits, key B
                System.arraycopy(new byte[]{(byte) 0xFF, 0x07, (byte) 0x80, 0x69}, 0, blocks[b], 6, 4);
                Arrays.fill(blocks[b], 10, 16, (byte) 0xFF);
            }
        }
    }

    /** Gives the phone an NFC chip (the system feature); call before the screen starts. */
    public static void phoneHasNfc() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Locks a sector with key A and writes its first block. */
    public NfcCard sector(int sector, byte[] key, byte[] firstBlock) {
        keyA[sector] = key.clone();
        blocks[sector * 4] = Arrays.copyOf(firstBlock, 16);
        return this;
    }

    /**
     * Guest room card as NFCReadBaseActivity reads it: sector 1 under the hotel's key A, block 4 in
     * CardData.decode_card's layout (type 0, room bits 4/5/7 in bytes 3-4).
     */
    public static NfcCard roomCard(String hexKeyA, int building, int floor, int room) {
        byte[] data = new byte[16];
        data[1] = 1; // card number
        int bits = (building << 12) | (floor << 7) | room;
        data[3] = (byte) (bits >> 8);
        data[4] = (byte) bits;
        System.arraycopy(new byte[]{0x25, 0x01, 0x01, 0x12, 0x00}, 0, data, 6, 5); // 2025-01-01 12:00
        System.arraycopy(new byte[]{0x25, 0x01, 0x02, 0x12, 0x00}, 0, data, 11, 5); // 2025-01-02 12:00
        return new NfcCard(new byte[]{0x11, 0x22, 0x33, 0x44}).sector(1, hex(hexKeyA), data);
    }

    /**
     * Hotel authorisation card as NFCAuthBaseActivity reads it: sector 1 under the default key,
     * block 4 = type 12 (设置授权卡) then the hotel's key A.
     */
    public static NfcCard authCard(String hexKeyA) {
        byte[] data = new byte[16];
        data[0] = 12;
        System.arraycopy(hex(hexKeyA), 0, data, 1, 6);
        return new NfcCard(new byte[]{0x55, 0x66, 0x77, (byte) 0x88}).sector(1, MifareClassic.KEY_DEFAULT, data);
    }

    /** The Tag the system hands over, NfcA with SAK 0x08 (Classic 1K). */
    public Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                new Class<?>[]{INfcTag.class}, this);
        return new Tag(uid, new int[]{NFC_A, MIFARE_CLASSIC}, new Bundle[]{nfcA, new Bundle()}, 1, 1L, service);
    }

    /**
     * Holds the card to the screen in front, if one has foreground dispatch on for MIFARE Classic.
     * Returns whether a screen took it.
     */
    public boolean holdToScreen() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        if (adapter == null) {
            return false;
        }
        ShadowNfcAdapter nfc = Shadows.shadowOf(adapter);
        Activity front = nfc.getEnabledActivity();
        if (front == null || !wanted(nfc.getTechLists()) || ActivityLifecycleMonitorRegistry.getInstance()
                .getLifecycleStageOf(front) != Stage.RESUMED) {
            return false;
        }
        openSector = -1;
        Intent intent = new Intent(Shadows.shadowOf(nfc.getIntent()).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag())
                .putExtra(NfcAdapter.EXTRA_ID, uid);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(front, intent);
        return true;
    }

    private static boolean wanted(String[][] techLists) {
        if (techLists == null) {
            return true;
        }
        for (String[] list : techLists) {
            boolean all = true;
            for (String tech : list) {
                all &= tech.equals(MifareClassic.class.getName()) || tech.equals("android.nfc.tech.NfcA");
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "transceive":
                return transceive((byte[]) args[1]);
            case "isPresent":
            case "isTagUpToDate":
                return true;
            case "getMaxTransceiveLength":
                return 253;
        }
        Class<?> type = method.getReturnType(); // connect/reconnect: 0 = success
        return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
    }

    private TransceiveResult transceive(byte[] cmd) {
        int block = cmd.length > 1 ? cmd[1] & 0xFF : 64;
        if (block < 64 && cmd[0] == 0x60 && cmd.length == 12
                && Arrays.equals(Arrays.copyOfRange(cmd, 2, 6), Arrays.copyOfRange(uid, uid.length - 4, uid.length))
                && Arrays.equals(Arrays.copyOfRange(cmd, 6, 12), keyA[block / 4])) {
            openSector = block / 4;
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
        }
        if (block < 64 && cmd[0] == 0x30 && block / 4 == openSector) {
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone());
        }
        if (cmd[0] == 0x60 || cmd[0] == 0x61) {
            openSector = -1; // a failed authentication leaves the card unauthenticated
        }
        return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
