/*
 * Robolectric tests of the game screen. They start it from the home screen, create its surface by
 * hand, draw frames on an off-screen canvas and send synthetic swipes. Fruit appearance is random,
 * so poser writes chosen fruit codes and positions into SnakeView's private lists through
 * reflection. manger places a fruit just ahead of the head moving right and draws frames so it is
 * eaten. jusquALaFin alternates one frame with 30 ms of looper time until Jeu's end check finishes
 * the activity, and the tests then check the saved files and the next home screen.
 */
package com.zaldanor.snake;

import static com.zaldanor.snake.Appli.cliquer;
import static com.zaldanor.snake.Appli.demarrer;
import static com.zaldanor.snake.Appli.ecrire;
import static com.zaldanor.snake.Appli.lire;
import static com.zaldanor.snake.Appli.suivante;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Jobs 6 à 9 : jouer, manger les fruits, la fin de partie et les glissements. */
@RunWith(RobolectricTestRunner.class)
public class JeuTest {

    private Activity jeu;
    private SnakeView snake;
    private Canvas ecran;
    private int fruits = 100; // les cases que le test remplit, loin de celles du Runnable
    // VelocityTracker garde ses objets d'un test à l'autre : l'heure des gestes ne doit pas reculer
    private static long temps = 1_000_000;

    /** Play depuis l'accueil ; puis la part de l'hôte : la surface est créée et les images passent. */
    private void jouer() {
        cliquer(demarrer().findViewById(R.id.play));
        jeu = suivante();
        snake = (SnakeView) ((ViewGroup) jeu.findViewById(android.R.id.content)).getChildAt(0);
        // No real surface is created here, so the test makes the surface callback itself before
        // drawing.
        snake.surfaceCreated(snake.getHolder());
        // Frames are drawn on a screen-sized bitmap canvas instead of a real surface.
        ecran = new Canvas(Bitmap.createBitmap(snake.largeur, snake.hauteur, Bitmap.Config.ARGB_8888));
        images(30);
    }

    /** Une partie du joueur 1 avec ces points cumulés, le serpent lancé vers la droite. */
    private void partie(int compteur) throws Exception {
        ecrire("compteur.txt", String.valueOf(compteur));
        jouer();
        // One 50 ms step of 150 px to the right is a speed of 3000 px/s, which counts as a right
        // swipe.
        glisser(150, 0, 1);
        images(20);
    }

    private void images(int n) {
        for (int i = 0; i < n; i++) {
            snake.onDraw(ecran);
        }
    }

    private void attendre(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Un doigt glisse de (dx, dy) en pas de 50 ms. */
    private void glisser(float dx, float dy, int pas) {
        // Each gesture starts 10 s after the previous one, so event times keep rising from one
        // test to the next.
        long t = temps += 10_000;
        snake.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= pas; i++) {
            // Points are spread evenly; 150 px in 40 steps moves 3.75 px every 50 ms.
            snake.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, MotionEvent.ACTION_MOVE, 100 + dx * i / pas, 200 + dy * i / pas, 0));
        }
        snake.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * pas, MotionEvent.ACTION_UP, 100 + dx, 200 + dy, 0));
    }

    @SuppressWarnings("unchecked")
    private List<Integer> liste(String nom) throws Exception {
        // The list is reached by its field name, so renaming that field in SnakeView makes these
        // tests throw NoSuchFieldException.
        Field f = SnakeView.class.getDeclaredField(nom);
        f.setAccessible(true);
        return (List<Integer>) f.get(snake);
    }

    /** Le hasard de SnakeView choisit le fruit et sa place ; le test les fixe, puis le fruit apparaît. */
    private void poser(int code, int fx, int fy) throws Exception {
        int z = fruits++;
        // The three lists and listBool share slot z; listBool is set last, once the code and
        // position are in place.
        liste("listHasardFruit").set(z, code);
        liste("listValeurHasardX").set(z, fx);
        liste("listValeurHasardY").set(z, fy);
        snake.listBool.set(z, true);
    }

    /** Le fruit apparaît juste devant la tête qui va vers la droite, et elle le mange. */
    private void manger(int code) throws Exception {
        // Half-size of the fruit: screen height divided by 10 for code 16, and by 30 otherwise; a
        // height of 800 gives 80 and 26.
        int taille = snake.hauteur / (code == 16 ? 10 : 30);
        // x is taille to the left of the point RAYON + 4 ahead of the head, and y is taille above
        // the head's centre.
        poser(code, tete()[0] + Boule.RAYON + 4 - taille, tete()[1] - taille);
        images(5);
    }

    private int[] tete() {
        return new int[] {snake.largeur / 2 + snake.x, snake.hauteur / 2 + snake.y};
    }

    private void verifier(int score, int portions) {
        assertEquals(score, snake.compteurKiwiPoint);
        // portions counts the true entries in listBoolMouvement.
        assertEquals(portions, Collections.frequency(snake.listBoolMouvement, true));
    }

    /** Des images jusqu'à la fin de partie, que l'écran de jeu vérifie toutes les 30 ms. */
    private void jusquALaFin() {
        // It stops after 200 rounds, about 6 s of looper time, so a game that never ends fails the
        // assertion instead of looping forever.
        for (int i = 0; i < 200 && !jeu.isFinishing(); i++) {
            images(1);
            attendre(30);
        }
        assertTrue(jeu.isFinishing());
    }

    @Test
    public void playOuvreLeJeuQuiAttendLePremierGlissement() throws Exception {
        ecrire("compteur.txt", "120");
        jouer();
        DisplayMetrics taille = jeu.getResources().getDisplayMetrics();
        assertEquals(taille.widthPixels, snake.largeur);
        assertEquals(taille.heightPixels, snake.hauteur);
        assertEquals(120, snake.palier);
        // Before the first swipe nothing moves and no fruit is counted, even after 2.5 s.
        attendre(2500);
        assertEquals(0, snake.x);
        assertEquals(0, snake.compteurKiwi);

        glisser(150, 0, 1);
        images(2);
        // Each frame moves RAYON / 8 pixels using integer division; with RAYON at 40 that is 5, so
        // two frames give 10.
        assertEquals(2 * (Boule.RAYON / 8), snake.x);
        assertEquals(0, snake.y);
        attendre(2200);
        // Once the swipe has started the game, one fruit appears every 2.2 s.
        assertEquals(1, snake.compteurKiwi);
        attendre(2200);
        assertEquals(2, snake.compteurKiwi);

        // plus de sept minutes : les 200 cases de fruits sont prises, puis elles resservent
        attendre(198 * 2200L);
        snake.listBool.set(0, false); // le premier fruit a été mangé
        attendre(2200);
        assertTrue(snake.listBool.get(0));

        // en arrière-plan puis de retour : la surface est détruite puis recréée, le jeu reprend
        snake.surfaceDestroyed(snake.getHolder());
        snake.surfaceCreated(snake.getHolder());
        images(1);
        // Play continues from the saved x, so one more frame makes three steps in total.
        assertEquals(3 * (Boule.RAYON / 8), snake.x);
    }

    @Test
    public void fruitsSelonLesPointsCumules() throws Exception {
        // 0 point : pamplemousse, gros kiwi et gros pamplemousse restent des kiwis
        partie(0);
        // With 0 points, codes 1, 12 and 5 each count as a kiwi: one point and one portion each.
        manger(1);
        manger(12);
        manger(5);
        verifier(3, 3);

        partie(100);
        manger(1); // pamplemousse : -1, pas assez de portions pour rétrécir
        verifier(-1, 0);
        // Three kiwis take the score from -1 to 2 with three portions, and code 18 then leaves 1
        // point and one portion.
        manger(3);
        manger(3);
        manger(3);
        manger(18);
        verifier(1, 1);

        partie(250);
        // At 250 points code 12 gives 3 points and 2 portions.
        manger(12);
        verifier(3, 2);

        partie(500);
        // At 500 points code 5 costs 10 points but adds three portions.
        manger(5);
        verifier(-10, 3);

        // sans gros pamplemousse, le kiwi diamant n'est qu'un gros kiwi
        partie(1000);
        // Code 16 is placed at the small size of /30, because here it counts as a big kiwi.
        poser(16, tete()[0] + Boule.RAYON + 4 - snake.hauteur / 30, tete()[1] - snake.hauteur / 30);
        images(5);
        verifier(3, 2);
        assertEquals(0, snake.compteurKiwiDiamant);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kiwiDiamantDonneLeTempsEnOr() throws Exception {
        partie(1000);
        manger(3);
        manger(3);
        manger(3);
        poser(5, 0, 0); // un gros pamplemousse, loin du chemin
        // With a code 5 fruit on the screen, the diamond takes the score from 3 to 5 and is
        // counted once.
        manger(16);
        verifier(5, 3);
        assertEquals(1, snake.compteurKiwiDiamant);
        Bitmap pixels = Bitmap.createBitmap(snake.largeur, snake.hauteur, Bitmap.Config.ARGB_8888);
        snake.onDraw(new Canvas(pixels));
        // Reading real pixels needs the native graphics mode; during golden time the head's centre
        // is yellow.
        assertEquals(Color.YELLOW, pixels.getPixel(tete()[0], tete()[1]));

        manger(5); // +10 et trois portions de moins
        // 5 + 10 = 15 points, and 3 - 3 = 0 portions.
        verifier(15, 0);
        manger(3);
        manger(12);
        manger(1);
        // During golden time these three fruits add 9 points in total and no portions.
        verifier(24, 0);

        images(110); // le temps en or est passé
        manger(3);
        // A kiwi is worth +1 and one portion again.
        verifier(25, 1);
    }

    @Test
    public void sortirDeLEcranFinitLaPartieEtEnregistre() throws Exception {
        ecrire("meilleurscore.txt", "5");
        ecrire("score.txt", "9");
        ecrire("compteurdiamant.txt", "2");
        partie(40);
        manger(3);
        jusquALaFin();
        // Moving right from the start, the head's centre ends up past the right edge.
        assertTrue(tete()[0] > snake.largeur);

        int apparus = snake.compteurKiwi;
        // After the game ends the fruit timer has been removed, so no more fruits are counted.
        attendre(5000);
        assertEquals(apparus, snake.compteurKiwi);
        assertEquals("1", lire("score.txt"));
        // Expected: cumulative 40 + 1 = 41, best max(1, 5) = 5, last 1, diamonds 2 + 0 = 2.
        AccueilTest.chiffres(suivante(), 1, 41, 5, 1, 2);
    }

    @Test
    public void mordreSaQueueFinitLaPartieDuJoueur2() throws Exception {
        ecrire("joueur.txt", "**");
        ecrire("compteur2.txt", "1000");
        ecrire("meilleurscore2.txt", "3");
        ecrire("compteurdiamant2.txt", "10");
        jouer();
        glisser(150, 0, 1);
        images(20);
        manger(3);
        manger(3);
        poser(5, 0, 0);
        manger(16);
        glisser(-150, 0, 1); // demi-tour
        jusquALaFin();
        assertTrue(snake.mordreQueue);
        assertTrue(tete()[0] > 0); // encore dans l'écran

        // Player 1's compteur.txt is never written, so it still reads as empty.
        assertEquals("", lire("compteur.txt"));
        // Two kiwis and the diamond make 4: cumulative 1000 + 4 = 1004, best max(4, 3) = 4, last
        // 4, diamonds 10 + 1 = 11.
        AccueilTest.chiffres(suivante(), 2, 1004, 4, 4, 11);
    }

    @Test
    public void glissementsDirigentLeSerpent() throws Exception {
        jouer();
        glisser(0, -150, 1);
        assertEquals(1, snake.direction);
        glisser(150, 0, 1);
        assertEquals(2, snake.direction);
        glisser(-150, 0, 1);
        assertEquals(3, snake.direction);
        glisser(0, 150, 1);
        assertEquals(4, snake.direction);
        glisser(120, 40, 1); // l'axe le plus long décide
        assertEquals(2, snake.direction);

        // trop court, ou trop lent (75 px/s)
        glisser(0, 80, 1);
        // 150 px over 40 steps of 50 ms takes 2 s.
        glisser(0, 150, 40);
        // direction keeps the last accepted swipe, which was right.
        assertEquals(2, snake.direction);
    }
}
