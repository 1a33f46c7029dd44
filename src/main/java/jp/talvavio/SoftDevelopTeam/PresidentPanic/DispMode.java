package jp.talvavio.SoftDevelopTeam.PresidentPanic;

/**
 * 画面状態
 * 画面状態保持用Enum
 * Ordinals follow declaration order, starting from Logo at 0; inserting a constant shifts all
 * the later ones.
 */
public enum DispMode {
    /** 会社画面 */
    Logo,
    Title,
    GameMain,
    Result,
    /** テスト */
    Test
}
