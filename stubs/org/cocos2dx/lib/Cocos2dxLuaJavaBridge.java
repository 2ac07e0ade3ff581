package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d-x engine's Java-to-Lua bridge: there is no Lua state here, so each call,
 * the global function's name and its value, is kept where the game's side, or a test, reads it.
 */
public class Cocos2dxLuaJavaBridge {
    public static final List<String[]> calls = new ArrayList<String[]>();

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        calls.add(new String[] {luaFunctionName, value});
        return 0;
    }
}
