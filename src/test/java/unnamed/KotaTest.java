package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;

/** The hotel (state 6) and the shop (state 7). */
public class KotaTest {
    interface Aksi { void jalan() throws Exception; }

    /** Starts the game, sound off, and waits on the main menu. */
    static Permainan keMenu() throws Exception {
        Permainan p = Permainan.mulai();
        p.tekan('6');
        p.tekan('5');
        assertTrue(p.tungguState(1, 20));
        assertTrue(p.tunggu(() -> p.angka("transisiState") == 1, 10));
        return p;
    }

    /** Waits until the game thread sleeps between two frames. */
    static void antarFrame(Permainan p) throws Exception {
        Thread t = (Thread) p.ambil("thread");
        assertTrue(p.tunggu(() -> t.getState() == Thread.State.TIMED_WAITING, 5));
    }

    /**
     * One press that exactly one frame sees: pressed and released while the game sleeps, with the
     * key-repeat counters at rest. (The harness's 100 ms press is seen by two or three frames; a
     * screen that reads Fire twice a frame may take it twice, and one that reads no key leaves the
     * counter mid-count, so that the next first press is taken as a held key's repeat.)
     */
    static void tekan(Permainan p, String keys) throws Exception {
        for (char k : keys.toCharArray()) {
            antarFrame(p);
            for (String d : new String[] {"dUp", "dDown", "dLeft", "dRight", "dFire"})
                Permainan.isi(p.canvas, d, 0);
            p.canvas.keyPressed(k);
            p.canvas.keyReleased(k);
            Thread.sleep(150);
        }
    }

    /** Runs a with the game paused, so the game thread never sees half of the change. */
    static void beku(Permainan p, Aksi a) throws Exception {
        p.canvas.pauseGame();
        antarFrame(p);
        a.jalan();
        Permainan.isi(p.canvas, "isPaused", false);
    }

    /**
     * Builds the character as Continue does, through prepareGame: chapter, level, exp, STR, DEX,
     * INT, status points, 4 HP items, 4 MP items, gold, sword, armor, boots, companion, battles
     * with Knight, Mage, Doctor; battles is the saved battle count it takes.
     */
    static void siapkan(Permainan p, int battles, int... s) throws Exception {
        beku(p, () -> {
            Permainan.isi(p.canvas, "battleCountData", battles);
            p.canvas.prepareGame(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11],
                s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19], s[20], s[21], s[22]);
        });
    }

    /**
     * The road goes on as after a battle (itungNext) to the encounter that the seeded rand picks,
     * so that the test need not play till it comes: new Random(2).nextInt(3) is 1 (hotel), of 3
     * it is 2 (shop); in chapter 3 and sandbox nextInt(4) of seed 6144 is 1 (hotel), of 0 is 2
     * (shop), of 256 is 3 (Tako camp). Returns once the encounter waits for keys.
     */
    static void keTempat(Permainan p, long seed) throws Exception {
        beku(p, () -> {
            Permainan.isi(p.canvas, "isDisplayingMenu", false);
            Permainan.isi(p.canvas, "transisiState", 0);
            Permainan.isi(p.canvas, "opacityTransisi", 255);
            Permainan.isi(p.canvas, "battleLeft", 0);
            Permainan.isi(p.canvas, "rand", new Random(seed));
            p.canvas.itungNext();
        });
        assertTrue(p.tunggu(() -> p.angka("transisiState") == 1, 10));
    }

    /** Record n of the save (2 chapter, 3 level, 15 gold, 19 companion, 23 high score, 25 fb). */
    static int rekaman(int n) throws Exception {
        RecordStore rs = RecordStore.openRecordStore("BeyondTheWellSaveData", false);
        try {
            return Integer.parseInt(new String(rs.getRecord(n)));
        } finally {
            rs.closeRecordStore();
        }
    }

    static MainChar chara(Permainan p) throws Exception {
        return (MainChar) p.ambil("chara");
    }

    static void tunggu(Permainan p, String field, int v) throws Exception {
        if (!p.tunggu(() -> p.angka(field) == v, 10))
            fail(field + " " + p.angka(field) + " in state " + p.canvas.state);
    }

    /** Waits for state s and the end of the frame that set it (and set up its screen). */
    static void keState(Permainan p, int s) throws Exception {
        assertTrue(p.tungguState(s, 15));
        antarFrame(p);
    }

    @Test
    public void hotelIstirahatSimpanLaluLikeMembukaTautan() throws Exception {
        Permainan p = keMenu();
        siapkan(p, 10, 1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 60, 0, 0, 0, -1, 0, 0, 0);
        MainChar c = chara(p);
        c.hp = 7;
        keTempat(p, 2);
        assertEquals(6, p.canvas.state);
        tekan(p, "5"); // "Ban co muon nghi ngoi? Se tieu hao 50 vang." OK
        tunggu(p, "stateBattle", 3); // paid and rested; the save prompt of story mode
        assertEquals(10, c.money);
        assertEquals(c.maxHp, c.hp);
        tekan(p, "5"); // save: OK
        tunggu(p, "stateBattle", 7); // "Get More Golds For Free!!!"
        assertEquals(10, rekaman(15));
        tunggu(p, "adsState", 0);
        tekan(p, "5"); // "Like Us!"
        assertEquals(1, p.angka("adsState"));
        Vector<String> log = new Vector<>();
        LoggerAppender a = e -> log.add(e.getMessage());
        Logger.addAppender(a);
        tekan(p, "45"); // "Ready?" OK: 500 gold, save, open the link, leave
        assertEquals(510, c.money);
        assertEquals(510, rekaman(15));
        assertEquals(1, rekaman(25)); // fb done, twit not
        assertEquals(0, rekaman(26));
        // The headless host only logs the link: no browser, no network.
        assertTrue(p.tunggu(() -> log.contains("Message: info: MIDlet requests that the device handle "
            + "the following URL: http://social.example/studio-page"), 5));
        // The game thread destroys and pauses just after the link.
        MenuTest.tunggu(p, p.midlet, "destroyed", Boolean.TRUE);
        MenuTest.tunggu(p, null, "isPaused", Boolean.TRUE);
        // Destroying hides the canvas again: the game must not destroy itself once more.
        assertEquals(1, Collections.frequency(log, "notifyDestroyed"));
        Logger.removeAppender(a);
    }

    @Test
    public void hotelSandboxTanpaSimpanLaluDitolakKurangEmas() throws Exception {
        Permainan p = keMenu();
        siapkan(p, 10, -1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 80, 0, 0, 0, 2, 0, 0, 0);
        MainChar c = chara(p);
        keTempat(p, 6144);
        assertEquals(6, p.canvas.state);
        tekan(p, "5");
        assertTrue(p.tunggu(() -> p.angka("stateBattle") >= 3, 10));
        assertNotEquals(3, p.angka("stateBattle")); // sandbox skips the save prompt
        assertEquals(30, c.money);
        keState(p, 5); // the character walks off; the next battle
        assertNull(RecordStore.listRecordStores());

        keTempat(p, 6144);
        assertEquals(6, p.canvas.state);
        tekan(p, "5"); // 30 gold: "Ban 0 du tien."
        assertEquals(6, p.angka("stateBattle"));
        tekan(p, "5");
        assertEquals(0, p.angka("stateBattle"));
        tekan(p, "65"); // Khong
        keState(p, 5); // the character walks off; the next battle
        assertEquals(30, c.money);
    }

    @Test
    public void tokoPerlengkapanDanItem() throws Exception {
        Permainan p = keMenu();
        // Chapter 2, 60 battles, sword 1, 995 Milk, 375 gold.
        siapkan(p, 60, 2, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 995, 0, 0, 0, 375, 1, 0, 0, -1, 0, 0, 0);
        MainChar c = chara(p);
        keTempat(p, 3);
        assertEquals(7, p.canvas.state);
        tekan(p, "5");
        tunggu(p, "stateBattle", 2);
        tekan(p, "65"); // Equip: "Upgrade Sword", unlocked at 60 battles
        assertEquals(2, p.angka("shopState"));
        tekan(p, "65"); // "Ban co chac ?" OK (on the right)
        assertEquals(3, p.angka("shopState"));
        assertEquals(2, c.getPedang());
        assertEquals(100, c.money);
        tekan(p, "55"); // the next sword needs 90 battles
        assertEquals(1, p.angka("shopState"));
        assertEquals(2, c.getPedang());
        tekan(p, "585"); // armor: 150 gold, 100 held
        assertEquals(1, p.angka("shopState"));
        assertEquals(0, c.getBadan());
        tekan(p, "54"); // back to the menu column, row "Item"
        tekan(p, "565"); // Milk: the quantity picker on "+"
        assertEquals(1, p.angka("shopState"));
        tekan(p, "65"); // "++": 1 + 10, cut to 999 - 995
        assertEquals(4, p.angka("countItem"));
        tekan(p, "845"); // "Xac nhan"
        assertEquals(2, p.angka("shopState"));
        assertEquals(999, c.mpItem[0]);
        assertEquals(60, c.money);
        tekan(p, "55"); // 999 Milk: "Cannot Buy Anymore"
        assertEquals(3, p.angka("shopState"));
        tekan(p, "526565"); // Banana (30 gold) on "++"
        assertEquals(11, p.angka("countItem"));
        tekan(p, "845"); // 330 gold wanted, 60 held: closes, nothing bought
        assertEquals(0, p.angka("shopState"));
        assertEquals(0, c.hpItem[1]);
        assertEquals(60, c.money);
        tekan(p, "65"); // Melon: not sold in chapter 2
        assertEquals(0, p.angka("shopState"));
        tekan(p, "885"); // Sapphire: gems are for sandbox only
        assertEquals(0, p.angka("shopState"));
        assertEquals(60, c.money);
        tekan(p, "4445"); // "Thoat"
        keState(p, 5); // the character walks off; the next battle
        assertEquals(12, c.ePedang); // the sword's efek counts from the next battle
    }

    @Test
    public void tokoSandboxPermataDanBerlian() throws Exception {
        Permainan p = keMenu();
        siapkan(p, 10, -1, 1, 294, 3, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 20500, 0, 0, 0, 2, 0, 0, 0);
        MainChar c = chara(p);
        keTempat(p, 0);
        assertEquals(7, p.canvas.state);
        tekan(p, "5");
        tunggu(p, "stateBattle", 2);
        tekan(p, "85865"); // Item, Ruby
        assertEquals(5, p.angka("shopState"));
        tekan(p, "65");
        assertEquals(8, c.str);
        assertEquals(15500, c.money);
        tekan(p, "56665"); // Diamond
        tekan(p, "65"); // +1 level, then the status points as after a battle
        assertEquals(6, p.angka("shopState"));
        assertEquals(2, c.level);
        assertEquals(3, c.statPoint);
        tekan(p, "5"); // STR +
        tekan(p, "25"); // "Xac nhan"
        tekan(p, "65"); // OK
        tunggu(p, "shopState", 0);
        assertEquals(9, c.str);
        assertEquals(2, c.statPoint);
        assertEquals(5500, c.money);
        assertEquals(210, c.maxHp);
        assertEquals(c.maxHp, c.hp);
        tekan(p, "4445"); // Ruby now costs 6000
        assertEquals(4, p.angka("shopState"));
        assertEquals(5500, c.money);
    }
}
