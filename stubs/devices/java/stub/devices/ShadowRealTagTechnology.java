// Stand-in support for the NFC chip: lets MifareClassic connect and close through the Tag's service (NfcCard) as on a phone.
package stub.devices;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own BasicTagTechnology shadow only flips a flag on connect(), so the Tag never
 * counts as connected and every MIFARE command fails. This shadow implements nothing: the real
 * connect/close/transceive run against NfcCard. Enable with
 * {@code @Config(shadows = ShadowRealTagTechnology.class)}.
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class ShadowRealTagTechnology {
}
