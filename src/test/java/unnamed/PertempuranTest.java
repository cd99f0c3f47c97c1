package unnamed;

import static org.junit.Assert.*;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.microedition.lcdui.game.Sprite;
import org.junit.Test;

/** Battle, level-up, and the road after a battle. */
public class PertempuranTest {
    /**
     * New game into its first battle. The opening, played by keys in CeritaAwalTest, is skipped:
     * once it is set up, chapter 1 and its last step (-13, walking off) lead into the battle.
     */
    static Permainan pertempuranBaru() throws Exception {
        Permainan p = CeritaAwalTest.keCerita();
        lewatiCerita(p);
        return p;
    }

    static void lewatiCerita(Permainan p) throws Exception {
        assertTrue(p.tunggu(() -> p.canvas.state == 4 && p.angka("xDialog") > -316, 10));
        Permainan.isi(p.canvas, "chapter", 1);
        Permainan.isi(p.canvas, "storyCounter", 44);
        siap(p, 1);
    }

    /** Waits for battle n past its intro. */
    static void siap(Permainan p, int n) throws Exception {
        assertTrue(p.tunggu(() -> p.canvas.state == 5 && p.angka("battleCount") == n
            && p.angka("transisiState") == 1, 20));
    }

    static MainChar chara(Permainan p) throws Exception {
        return (MainChar) p.ambil("chara");
    }

    static Monster monster(Permainan p) throws Exception {
        return (Monster) p.ambil("monster");
    }

    static boolean popUp(Permainan p, String daftar) throws Exception {
        for (UIDamage u : (UIDamage[]) p.ambil(daftar)) if (Permainan.angka(u, "y") > -15) return true;
        return false;
    }

    /** The monster hits hard (one blow, instead of losing by playing): defeat, then the game over prompt. */
    static void kalah(Permainan p) throws Exception {
        MainChar c = chara(p);
        monster(p).atk = 200;
        boolean[] bangkit = {false};
        assertTrue(p.tunggu(() -> {
            // At 0 HP Hansel must never stand ready again (state 0) nor walk into another exchange.
            bangkit[0] |= c.hp == 0 && (c.state == 0 || p.angka("stateBattle") == 1);
            return p.angka("stateBattle") == 6;
        }, 20));
        assertFalse(bangkit[0]);
        assertEquals(8, c.state);
    }

    /**
     * Apple and Fire Slash in the first battle of a new game, the win (gold, exp,
     * results), the next battle where Hansel and his Knight level together through the stat
     * allocation, then wins until the road turns to the hotel or the shop.
     */
    @Test
    public void menangNaikLevelBersamaTakoLaluJalanBerlanjut() throws Exception {
        Permainan p = pertempuranBaru();
        MainChar c = chara(p);
        SkillBox[] box = (SkillBox[]) p.ambil("skillBoxs");
        // The Knight has fought 39 battles: the 40th, starting next, gives it Lv. 2.
        c.activeTakoTribe = 0;
        c.nBattleTakoTribe[0] = 39;
        p.tekan('6'); // Apple (box 2), then Fire Slash (box 0), each queued by Fire
        p.tekan('6');
        p.tekan('5');
        p.tekan('4');
        p.tekan('4');
        p.tekan('5');
        boolean[] lihat = {false, false};
        assertTrue(p.tunggu(() -> {
            lihat[0] |= popUp(p, "listAttack");
            lihat[1] |= popUp(p, "listDamaged");
            return p.angka("stateBattle") == 4;
        }, 30));
        assertTrue("damage pop-ups", lihat[0] && lihat[1]);
        assertEquals(4, c.hpItem[0]);
        assertEquals(4, ((int[]) Permainan.ambil(box[2], "qOrC"))[0]);
        assertEquals(c.maxMp - c.costFire, c.mp);
        assertEquals(294 - 50, c.exp);
        assertEquals(105, c.money);
        // No level yet: the flow stays done, and with battles left the road leads to battle 2.
        assertTrue(p.tunggu(() -> c.naekLevels == 4 && p.angka("battleCount") == 2, 10));
        assertEquals(1, c.level);
        assertEquals(1, p.angka("battleLeft"));

        siap(p, 2);
        assertTrue(c.takoTribeNaekLevel);
        assertEquals(2, c.lvlTakoTribe[0]);
        c.exp = 10; // instead of five more wins
        monster(p).hp = 1;
        assertTrue(p.tunggu(() -> c.naekLevels == 0, 20));
        assertEquals(2, c.level);
        assertEquals(3, c.statPoint);
        p.tekan('5');
        Thread.sleep(500);
        assertEquals("the stat panel stays", 1, c.naekLevels);
        p.tekan('6');
        p.tekan('5');
        assertEquals(4, c.str);
        p.tekan('8', 3);
        p.tekan('5');
        p.tekan('6'); // OK in the confirm box
        p.tekan('5');
        assertTrue(p.tunggu(() -> c.naekLevels == 3, 5));
        assertEquals(2, c.statPoint);
        p.tekan('5'); // the Knight's level-up box
        assertFalse(c.takoTribeNaekLevel);

        // battleLeft is spent: after each win itungNext rolls a battle, the hotel or the shop.
        for (int n = 2; ; n++) {
            final int m = n;
            assertTrue(p.tunggu(() -> p.canvas.state != 5 || p.angka("battleCount") > m, 20));
            if (p.canvas.state != 5) break;
            assertTrue(n < 12);
            siap(p, n + 1);
            monster(p).hp = 1;
        }
        assertTrue(p.canvas.state == 6 || p.canvas.state == 7);
        int sisa = p.angka("battleLeft");
        assertTrue(sisa >= 1 && sisa <= 3);
    }

    /** Lost battles, game over; retry as a new game, retry from the save, or the menu. */
    @Test
    public void kalahGameOverCobaLagiAtauKeMenu() throws Exception {
        Permainan p = pertempuranBaru();
        kalah(p);
        p.tekan('5'); // "Tiep tuc?" OK, no save: a new game
        assertTrue(p.tungguState(3, 10));
        assertTrue(p.tekanSampai('5', () -> p.canvas.state == 4, 20));
        lewatiCerita(p);
        // A save of battle 1, as the hotel's prompt makes it.
        Permainan.isi(p.canvas, "selectYesNo", true);
        p.canvas.trySave();
        MainChar lama = chara(p);
        kalah(p);
        p.tekan('5');
        siap(p, 2); // the saved battle count goes on
        MainChar c = chara(p);
        assertNotSame(lama, c);
        assertEquals(c.maxHp, c.hp);
        assertEquals(0, c.state);
        kalah(p);
        p.tekan('6'); // "Khong": back to the splash and the menu
        p.tekan('5');
        assertTrue(p.tungguState(0, 10));
        assertTrue(p.tungguState(1, 20));
    }

    /**
     * One win worth nine levels: the level loop, the stat panel (+, - down to the old value,
     * confirm, back), the skill boxes; then Agility (through itungTurn), Berserk and Ice Blade.
     */
    @Test
    public void sembilanLevelSekaliMenangLaluSkillBaru() throws Exception {
        Permainan p = pertempuranBaru();
        MainChar c = chara(p);
        c.exp = -13000; // instead of some 45 wins
        monster(p).hp = 1;
        assertTrue(p.tunggu(() -> c.naekLevels == 0, 20));
        assertEquals(10, c.level);
        assertEquals(-13050 + 294 * (2 + 3 + 4 + 5 + 6 + 7 + 8 + 9 + 10), c.exp);
        assertEquals(27, c.statPoint);
        p.tekan('5');
        p.tekan('6'); // STR +
        p.tekan('5', 2);
        assertEquals(5, c.str);
        p.tekan('4'); // STR -, not below the 3 it had
        p.tekan('5', 3);
        assertEquals(3, c.str);
        p.tekan('8'); // DEX +
        p.tekan('6');
        p.tekan('5', 8);
        assertEquals(10, c.dex);
        assertEquals(19, c.statPoint);
        p.tekan('8', 2);
        p.tekan('5');
        assertEquals(2, c.naekLevels);
        p.tekan('5'); // "Khong": back to the panel
        assertEquals(1, c.naekLevels);
        p.tekan('5');
        p.tekan('6');
        p.tekan('5');
        assertTrue(p.tunggu(() -> c.naekLevels == 3, 5));
        assertEquals(100 + 10 * 3 + 20 * 9, c.maxHp);
        assertEquals(c.maxHp, ((BarHPPlayer) p.ambil("barHpPlayer")).hpMax);
        // Fire Slash and Berserk rise to Lv. 2, Ice Blade and Agility are learned: a box each.
        assertTrue(c.learnFire && c.learnIce && c.learnBerserk && c.learnAgility);
        p.tekan('5');
        assertFalse(c.learnFire);
        assertTrue(c.learnIce);
        p.tekan('5', 3);
        siap(p, 2);

        SkillBox[] box = (SkillBox[]) p.ambil("skillBoxs");
        monster(p).hp = 100000; // stands while the buffs run
        assertEquals(10, p.angka("speedIsiMusuh"));
        int mp = c.mp;
        p.tekan('6'); // Agility: second icon of the buff box
        p.tekan('8');
        p.tekan('5');
        assertTrue(p.tunggu(() -> p.angka("speedIsiMusuh") == 12, 10));
        assertEquals(mp -= c.costAgility, c.mp);
        assertTrue(p.tunggu(() -> Permainan.angka(box[1], "delay") == 0, 10));
        p.tekan('2'); // Berserk
        p.tekan('5');
        assertTrue(p.tunggu(() -> c.timeBerserk > 0, 10));
        assertEquals(mp -= c.costBerserk, c.mp);
        p.tekan('4'); // Ice Blade: second icon of the slash box
        p.tekan('8');
        p.tekan('5');
        final int sisa = mp - c.costIce;
        assertTrue(p.tunggu(() -> c.mp == sisa, 10));
        // Agility runs out after its turns, and the gauges go back.
        assertTrue(p.tunggu(() -> p.angka("speedIsiMusuh") == 10, 20));
    }

    /**
     * Every slash and every Apple plays its effect from the first frame, not only the
     * first of the game. A watcher notes the monster's hp (one value a slash, at most two for the
     * first) and the Apples left while an effect is under way.
     */
    @Test
    public void tebasanDanApelBerikutnyaTetapBerefek() throws Exception {
        Permainan p = pertempuranBaru();
        MainChar c = chara(p);
        Monster m = monster(p);
        m.hp = 100000; // stands while Hansel slashes on
        Sprite sabet = (Sprite) Permainan.ambil(c, "sEfekSabet");
        Sprite pose = (Sprite) Permainan.ambil(c, "sHeal1"), efek = (Sprite) Permainan.ambil(c, "sEfekHealHP");
        Set<Integer> tebasan = ConcurrentHashMap.newKeySet(), apel = ConcurrentHashMap.newKeySet();
        Thread lihat = new Thread(() -> {
            try {
                while (true) {
                    if (c.state == 3 && sabet.getFrame() < 5) tebasan.add(m.hp);
                    if (c.state == 5 && (pose.getFrame() < 4 || efek.getFrame() < 4)) apel.add(c.hpItem[0]);
                    Thread.sleep(2);
                }
            } catch (InterruptedException e) { }
        });
        lihat.start();
        SkillBox kotak = ((SkillBox[]) p.ambil("skillBoxs"))[2];
        p.tekan('6', 2);
        p.tekan('5'); // Apple
        assertTrue(p.tunggu(() -> c.hpItem[0] == 4 && Permainan.angka(kotak, "delay") == 0, 20));
        p.tekan('5'); // another
        assertTrue(p.tunggu(() -> tebasan.size() >= 3 && apel.contains(3), 30));
        lihat.interrupt();
    }
}
