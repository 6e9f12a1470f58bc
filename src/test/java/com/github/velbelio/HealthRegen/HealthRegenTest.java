/*
 * Drives the stub server's main with scripted console lines and player names, capturing its output
 * to check banners, per-line healing and command replies.
 */
package com.github.velbelio.HealthRegen;

import static org.junit.Assert.assertTrue;

import java.io.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class HealthRegenTest {
	/**
	 * Input and output are redirected before main runs, so the returned string holds everything
	 * that run printed.
	 */
	static String run(String input, String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out));
		JavaPlugin.main(players);
		return out.toString();
	}

	@Test
	public void banners() throws Exception {
		assertTrue(run("").matches("(?s).*Regen 1.0 - Enabled.*Regen 1.0 - Disabled.*"));
	}

	@Test
	public void listedPlayersHealByRateOnly() throws Exception {
		// Carol, never set, gains only the stub's one point per line (11, 12, 13), while Bob's
		// larger jump comes on the line where he runs regen set.
		assertTrue(run("regen set Alice\nBob regen set\nregen rate 3\n", "Alice", "Bob", "Carol").matches("(?s).*Alice: health 18.0\nBob: health 11.0\nCarol: health 11.0\n.*Bob: health 19.0\nCarol: health 12.0\n.*Bob: health 20.0\nCarol: health 13.0\n.*"));
	}

	@Test
	public void answers() throws Exception {
		String usage = "/regen set [players] | /regen rate <0-20>\n";
		assertTrue(run("regen\nregen set Nobody\nregen rate 25\nregen set\nregen rate -3\nregen rate x\nregen rate\nregen foo\n").contains(usage + "Player Nobody not added.\nRegenrate was set to max.\nConsole must spesify player args.\n" + usage + "Regenrate was set to min.\nYou must specify a whole number.\nSyntax error! /regen rate <int 0-20> is the proper syntax.\n" + usage));
	}
}
