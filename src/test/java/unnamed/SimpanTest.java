package unnamed;

import static org.junit.Assert.*;
import static unnamed.KotaTest.*;

import java.util.Arrays;
import javax.microedition.rms.RecordStore;
import org.junit.Test;

/** Save and Continue, and the sandbox. */
public class SimpanTest {
    /** Saves as the hotel's and the chapters' save prompts do on OK. */
    static void simpan(Permainan p) throws Exception {
        beku(p, () -> {
            Permainan.isi(p.canvas, "selectYesNo", true);
            p.canvas.trySave();
        });
    }

    @Test
    public void simpanLaluLanjutkanSetelahProgramDimulaiUlang() throws Exception {
        Permainan p = keMenu();
        // Chapter 3, Lv. 7, 1234 exp to go, STR 15 DEX 9 INT 11, 2 points, items, 900 gold,
        // sword 3 armor 2 boots 1, the Mage, 300 battles.
        siapkan(p, 300, 3, 7, 1234, 15, 9, 11, 2, 4, 3, 2, 0, 6, 5, 1, 0, 900, 3, 2, 1, 1, 5, 44, 7);
        MainChar a = chara(p);
        simpan(p);
        RecordStore rs = RecordStore.openRecordStore("BeyondTheWellSaveData", false);
        byte[][] rec = new byte[rs.getNumRecords()][];
        for (int i = 0; i < rec.length; i++) rec[i] = rs.getRecord(i + 1);
        rs.closeRecordStore();
        assertEquals(26, rec.length);

        // The program starts again. The headless host keeps records in memory for one start only,
        // so they are put back as a phone's storage keeps them, and read by loadData, as the
        // canvas's constructor does.
        Permainan q = keMenu();
        assertNull(RecordStore.listRecordStores());
        rs = RecordStore.openRecordStore("BeyondTheWellSaveData", true);
        for (byte[] r : rec) rs.addRecord(r, 0, r.length);
        rs.closeRecordStore();
        beku(q, () -> q.canvas.loadData());
        tekan(q, "85"); // "Tiep tuc"
        keState(q, 5);
        MainChar b = chara(q);
        assertNotSame(a, b);
        assertEquals(3, b.chapter);
        assertEquals(7, b.level);
        assertEquals(1234, b.exp);
        assertEquals(Arrays.asList(15, 9, 11, 2), Arrays.asList(b.str, b.dex, b.intel, b.statPoint));
        assertArrayEquals(new int[] {4, 3, 2, 0}, b.hpItem);
        assertArrayEquals(new int[] {6, 5, 1, 0}, b.mpItem);
        assertEquals(900, b.money);
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(b.getPedang(), b.getBadan(), b.getSepatu()));
        assertEquals(a.ePedang, b.ePedang);
        assertEquals(a.maxHp, b.maxHp);
        assertEquals(1, b.activeTakoTribe);
        assertArrayEquals(new int[] {5, 45, 7}, b.nBattleTakoTribe); // this battle counts for the Mage
        assertEquals(301, q.angka("battleCount"));
        assertTrue(b.isUpgraded);
    }

    /** Loses the battle with the gold given: 1 HP left, the next blow ends it. */
    static void kalah(Permainan p, int gold) throws Exception {
        keState(p, 5);
        beku(p, () -> {
            chara(p).hp = 1;
            chara(p).money = gold;
        });
        tunggu(p, "stateBattle", 6);
    }

    @Test
    public void sandboxTerkunciSampaiBab3LaluSkorTertinggi() throws Exception {
        Permainan p = keMenu();
        tekan(p, "85"); // "Che do Sandbox" (without a save Down skips "Tiep tuc")
        tekan(p, "5");
        assertEquals(5, p.angka("transisiState")); // locked
        tekan(p, "5");
        siapkan(p, 100, 2, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 100, 0, 0, 0, -1, 0, 0, 0);
        simpan(p); // a save in chapter 2
        tekan(p, "55");
        assertEquals(5, p.angka("transisiState")); // still locked
        tekan(p, "5");
        siapkan(p, 300, 3, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0);
        simpan(p); // chapter 3 reached
        tekan(p, "55");
        assertEquals(4, p.angka("transisiState")); // "Bat dau che do Sandbox?"
        tekan(p, "45");
        assertTrue(p.tungguState(9, 5)); // pick a companion
        assertTrue(p.tunggu(() -> p.angka("transisiState") == 1, 5));
        tekan(p, "85"); // Mage
        tekan(p, "65");
        keState(p, 5);
        MainChar c = chara(p);
        assertEquals(-1, p.angka("chapter"));
        assertEquals(1, c.activeTakoTribe);
        assertEquals(1, p.angka("battleCount"));
        assertEquals(Arrays.asList(1, 100), Arrays.asList(c.level, c.money));

        kalah(p, 1000); // score: 1 battle x 100 + 1000 gold
        assertEquals(1100, p.angka("highScore"));
        assertEquals(1100, rekaman(23));
        tekan(p, "5"); // "Thu lai?" OK: a new sandbox run
        assertTrue(p.tungguState(9, 5));
        assertTrue(p.tunggu(() -> p.angka("transisiState") == 1, 5));
        tekan(p, "565"); // Knight
        kalah(p, 100); // 100 + 100: no new high score
        assertEquals(200, p.angka("score"));
        assertEquals(1100, p.angka("highScore"));
        assertEquals(1100, rekaman(23));
        tekan(p, "65"); // Khong: back to the menu
        assertTrue(p.tungguState(1, 10));
    }
}
