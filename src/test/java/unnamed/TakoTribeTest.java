package unnamed;

import static org.junit.Assert.*;
import static unnamed.KotaTest.*;

import java.util.Random;
import org.junit.Test;

/** The Tako Tribe companions and the story chapters (state 8, 10-12). */
public class TakoTribeTest {
    static int jenis(Permainan p) throws Exception {
        return ((DialogText[]) p.ambil("cerita"))[p.angka("storyCounter")].type;
    }

    /** Reads the story's dialog (and skips a won battle's results) by Fire until the condition holds. */
    static void mainkan(Permainan p, Permainan.Kondisi sampai) throws Exception {
        long akhir = System.currentTimeMillis() + 60000;
        while (!sampai.benar()) {
            assertTrue("the story stalls in state " + p.canvas.state + " at " + p.angka("storyCounter"),
                System.currentTimeMillis() < akhir);
            int s = p.canvas.state;
            if (s >= 10 && p.angka("transisiState") == 1 && jenis(p) >= 0) tekan(p, "5");
            else if (s == 5 && p.angka("stateBattle") == 4) tekan(p, "5");
            else Thread.sleep(30);
        }
    }

    /** The confirm box ("Tako Tribe Knight\u00a0se di cung ban.") is drawn without stopping the game. */
    static void kotakKonfirmasi(Permainan p) throws Exception {
        Thread.sleep(300); // a few frames draw the box
        assertTrue(((Thread) p.ambil("thread")).isAlive());
        tekan(p, "65"); // OK (on the right)
    }

    @Test
    public void bosBab2AkhirPilihTakoKartuBab3DanSimpan() throws Exception {
        Permainan p = keMenu();
        // Chapter 2 at its 225th battle: the ghost fish comes next. STR 600 wins in one blow.
        siapkan(p, 225, 2, 10, 999999, 600, 40, 5, 0, 5, 5, 0, 0, 5, 5, 0, 0, 0, 0, 0, 0, -1, 0, 0, 0);
        MainChar c = chara(p);
        keTempat(p, 0);
        assertEquals(11, p.canvas.state);
        assertEquals(Boolean.TRUE, p.ambil("bossFight"));
        mainkan(p, () -> p.canvas.state == 5);
        assertTrue(p.ambil("monster") instanceof Ikan);
        mainkan(p, () -> p.canvas.state == 11 && jenis(p) == -5); // won; the Tribe is free
        assertEquals(Boolean.FALSE, p.ambil("bossFight"));
        tekan(p, "5"); // Tako Tribe Knight (his line then draws "\u00fc")
        assertEquals(1, p.angka("shopState"));
        kotakKonfirmasi(p);
        assertEquals(0, c.activeTakoTribe);
        mainkan(p, () -> jenis(p) == -6 && p.angka("stateBattle") == 3); // chapter 3 card, save prompt
        assertEquals(3, p.angka("chapter"));
        tekan(p, "45"); // save: OK
        keState(p, 5);
        assertEquals(3, rekaman(2));
        assertEquals(0, rekaman(19));
        assertEquals(3, rekaman(24)); // best chapter: sandbox unlocked
        assertEquals(226, p.angka("battleCount"));
    }

    @Test
    public void kampGantiKnightLaluKnightDoctorMageDalamPertempuran() throws Exception {
        Permainan p = keMenu();
        // Chapter 3 with the Doctor; the Knight has fought 159 battles (Lv. 4), the others 160.
        siapkan(p, 0, 3, 5, 99999, 11, 2, 2, 0, 5, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 2, 159, 160, 160);
        MainChar c = chara(p);
        keTempat(p, 256);
        assertEquals(8, p.canvas.state);
        tekan(p, "5"); // "Ban co muon thay doi?" OK
        tunggu(p, "stateBattle", 2);
        tekan(p, "5"); // Knight
        kotakKonfirmasi(p);
        assertEquals(0, c.activeTakoTribe);
        keState(p, 5);
        // The battle counts for the Knight: 160 battles, Lv. 5, +25% attack.
        assertEquals(160, c.nBattleTakoTribe[0]);
        assertEquals(5, c.lvlTakoTribe[0]);
        assertTrue(c.takoTribeNaekLevel);
        Monster m = (Monster) p.ambil("monster");
        // A sturdy slime, so that the battle lasts (fields the battle reads).
        beku(p, () -> {
            m.hp = m.maxHp = 100000;
            ((BarHp) p.ambil("barHpMusuh")).setHp(100000);
        });
        assertTrue(p.tunggu(() -> m.hp < 100000, 20));
        int hit = Permainan.angka(((Object[]) p.ambil("listAttack"))[0], "damage");
        int tanpaKnight = (5 * c.atk - m.def) * 110 / 100; // the most a plain blow does without him
        assertTrue(hit + " > " + tanpaKnight, hit > tanpaKnight);

        // The Doctor heals between turns: HP rises though no item is used. (Seed 765: its first
        // ten rolls of 100 are below 50, so each turn's roll succeeds at Lv. 5.)
        beku(p, () -> {
            c.initTakoTribe(2);
            c.hp = c.maxHp / 2;
            Permainan.isi(c, "rand", new Random(765));
        });
        int[] hp = {c.hp};
        assertTrue(p.tunggu(() -> {
            boolean naik = c.hp > hp[0];
            hp[0] = c.hp;
            return naik;
        }, 20));

        // The Mage gives a free elemental slash: a Fire Slash with 0 MP. Only a Mage roll on a turn
        // that begins with the player's gauge ahead is kept (on the others the queued-action step
        // takes the 13 and drops it), so the slime is made faster (itungTurn sets the gauges anew);
        // seed 1 fails its first two rolls and wins the third, on the first such turn.
        beku(p, () -> {
            c.initTakoTribe(1);
            c.mp = 0;
            m.spd = 4;
            p.canvas.itungTurn();
            Permainan.isi(c, "rand", new Random(1));
        });
        assertTrue(p.tunggu(() -> Permainan.angka(c, "skillCode") == 1, 20));
        assertEquals(0, c.mp);
    }
}
