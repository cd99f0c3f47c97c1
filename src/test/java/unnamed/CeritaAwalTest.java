package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** New game: control info (3), the opening (4) with the tutorial fight, chapter 1 card, first battle. */
public class CeritaAwalTest {
    /** Plays the opening by keys until storyCounter reaches the step given (or the story ends). */
    static void mainkan(Permainan p, int sampai) throws Exception {
        long akhir = System.currentTimeMillis() + 60000;
        while (p.canvas.state == 4 && p.angka("storyCounter") < sampai) {
            assertTrue("the opening stalls at step " + p.angka("storyCounter"),
                System.currentTimeMillis() < akhir);
            int jenis = ((DialogText[]) p.ambil("cerita"))[p.angka("storyCounter")].type;
            int sb = p.angka("stateBattle");
            if (jenis == 0 && p.angka("transisiState") == 1) p.tekan('5');
            else if (jenis == -4 && sb == 5) p.tekan('5');
            // Fire Slash (box 0) and Milk (box 3) are reached with Left from the box last used.
            else if (jenis == -5 && sb == -1) p.tekan(p.angka("selectedSkillBox") == 0 ? '5' : '4');
            else if (jenis == -6 && sb == -1) p.tekan(p.angka("selectedSkillBox") == 3 ? '5' : '4');
            else Thread.sleep(30);
        }
    }

    /** From the main menu, "Tro choi moi" to the opening story. */
    static Permainan keCerita() throws Exception {
        Permainan p = Permainan.mulai();
        p.tekan('6');
        p.tekan('5');
        assertTrue(p.tungguState(1, 20));
        assertTrue(p.tekanSampai('5', () -> p.canvas.state == 3, 20));
        assertTrue(p.tekanSampai('5', () -> p.canvas.state == 4, 20));
        // The frame that sets state 4 builds the opening after it: wait till its panel is in.
        MenuTest.siap(p, 4, 10);
        return p;
    }

    @Test
    public void tutorialAyamBabSatuLaluPertempuranPertama() throws Exception {
        Permainan p = keCerita();
        BarHPPlayer bar = (BarHPPlayer) p.ambil("barHpPlayer");
        SkillBox[] box = (SkillBox[]) p.ambil("skillBoxs");
        mainkan(p, 10); // the chicken hit Hansel down to 80 HP
        assertEquals(80, bar.hp);
        mainkan(p, 11); // Apple
        assertEquals(100, bar.hp);
        assertEquals(5, ((int[]) Permainan.ambil(box[2], "qOrC"))[0]);
        mainkan(p, 15); // Fire Slash
        assertEquals(10, ((BarHp) p.ambil("barHpMusuh")).hp);
        assertEquals(30, bar.mp);
        mainkan(p, 19); // Milk
        assertEquals(50, bar.mp);
        assertEquals(5, ((int[]) Permainan.ambil(box[3], "qOrC"))[0]);
        assertEquals(0, p.angka("chapter"));
        mainkan(p, 41); // the well, the fall, the chapter 1 card
        assertEquals(1, p.angka("chapter"));
        mainkan(p, 99);
        // The battle intro ("Enemy spotted") runs out into the fight.
        assertTrue(p.tunggu(() -> p.canvas.state == 5 && p.angka("transisiState") == 1, 10));

        MainChar c = (MainChar) p.ambil("chara");
        assertEquals(1, c.level);
        assertEquals(294, c.exp);
        assertEquals(100, c.money);
        assertEquals(5, c.hpItem[0]);
        assertEquals(5, c.mpItem[0]);
        assertEquals(-1, c.activeTakoTribe);
        assertEquals(1, p.angka("battleCount"));
        final Monster m = (Monster) p.ambil("monster");
        assertTrue(m instanceof SlimeBiru);
        // The first battle runs by itself: the fighters meet and someone is hit.
        assertTrue(p.tunggu(() -> m.hp < m.maxHp || c.hp < c.maxHp, 15));
    }
}
