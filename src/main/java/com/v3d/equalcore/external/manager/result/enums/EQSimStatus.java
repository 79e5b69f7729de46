package com.v3d.equalcore.external.manager.result.enums;

/**
 * Enum linked to the getSimState() result Valeur explicite Unknown Inclus des null.
 * <p>
 * Absent L'état de se trouve pas prête avant même de rechercher la carte. NetWorkLock
 * L'état de carte existe, mais il est verrouillé et doit PIN / PUK cliquez, avant de pouvoir utiliser. PinRequire
 * L'état de carte existe, mais doit utiliser PIN cliquez on. Prendre note que si vous êtes à l'aide de l'interface en Android07 peut causer un crash. PukRequire
 * L'état de carte existe, mais doit utiliser PUK cliquez on. Prendre note que si vous êtes à l'aide de l'interface en Android07 peut causer un crash. Ready
 * L'état de la carte se trouve. En deuxième lieu, vous devez utiliser avec limitation, parce que vous devez prendre cette limite de l'interface de rôle,
 * car il y a un danger de vie des données et des calculs.
 */
public enum EQSimStatus {
    /**
     * Things that need to know the value explicitly Unknown, including all nulls
     */
    UNKNOWN,

    /**
     * The state of the card to be found prior to the research even card
     */
    ABSENT,

    /**
     * The card status exists, but it is locked and PIN / PUK clicks must be, before you can use
     */
    NETWORK_LOCKED,

    /**
     * The card status exists, but PIN must use click. Note that if you are using the interface on Android07 may cause a crash
     */
    PIN_REQUIRE,

    /**
     * The card status exists, but PUK click must be used. Note that if you are using the interface on Android07 may cause a crash
     */
    PUK_REQUIRE,

    /**
     * Declaration order fixes the ordinals, so new states go at the end to keep stored or parceled
     * ordinals valid. UNKNOWN comes first and stands for any missing or null state, as its own
     * comment says, so readers should fall back to it and never assume a card is present.
     */
    READY
}
