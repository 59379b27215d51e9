-- Stand-in for the station's database, for Debian's MariaDB (as root: mariadb < stubs/radec.sql).
CREATE DATABASE IF NOT EXISTS Radec;
USE Radec;

CREATE TABLE IF NOT EXISTS Kilometraje (
    Id INT AUTO_INCREMENT PRIMARY KEY,
    NumEs VARCHAR(20) NOT NULL,
    PosCarga INT NOT NULL,
    Km DECIMAL(12,2) NOT NULL,
    Fecha TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

DELIMITER //
CREATE OR REPLACE PROCEDURE AplicaKilometraje(IN aNumEs VARCHAR(20), IN aPosCarga INT, IN aKm DECIMAL(12,2))
BEGIN
    INSERT INTO Kilometraje (NumEs, PosCarga, Km) VALUES (aNumEs, aPosCarga, aKm);
    SELECT LAST_INSERT_ID() AS Resultado,
           CONCAT('Estacion ', aNumEs, ', posicion ', aPosCarga, ': ', aKm, ' km') AS Descripcion;
END //
DELIMITER ;

CREATE USER IF NOT EXISTS 'SqlAdmin'@'localhost' IDENTIFIED BY '';
CREATE USER IF NOT EXISTS 'SqlAdmin'@'%' IDENTIFIED BY '';
GRANT ALL PRIVILEGES ON Radec.* TO 'SqlAdmin'@'localhost', 'SqlAdmin'@'%';
